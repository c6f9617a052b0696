/*
 * The outer class has no state. The nested ResultBean describes one picked file by name, size,
 * path and type; all four are strings with setters, so callers fill them in and change them
 * freely.
 */
package com.example.marketvertify.model;

/** Client-side list of files picked for a notice. */
public class FileListBean {

    public static class ResultBean {
        private String fileName;
        private String fileSize;
        private String filePath;
        private String fileType;

        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public String getFileSize() { return fileSize; }
        public void setFileSize(String fileSize) { this.fileSize = fileSize; }
        public String getFilePath() { return filePath; }
        public void setFilePath(String filePath) { this.filePath = filePath; }
        public String getFileType() { return fileType; }
        public void setFileType(String fileType) { this.fileType = fileType; }
    }
}
