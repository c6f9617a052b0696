// Stand-in for the original project's file-select module FileItem: only what this app calls.
package com.study.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileItem implements Parcelable {
    private final String path;
    private final long fileSize;

    public FileItem(String path, long fileSize) {
        this.path = path;
        this.fileSize = fileSize;
    }

    public String getPath() {
        return path;
    }

    /** Bytes. */
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        return "FileItem{" + path + ", " + fileSize + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(fileSize);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in.readString(), in.readLong());
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
