/*
 * actionStart packs the URL and file name as extras, and initViews reads them back. It then points
 * mFile at that name in the files dir and starts the download. The download writes the body on
 * OkHttp's callback thread. Only after the write does it fill in the size and make the open button
 * visible, on the main thread. On any IOException it deletes the partial file and shows a failure
 * text instead. openFile hands mFile to a viewer.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.utils.DataChangeUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A notice attachment: downloads it from its URL into the app's files dir under its name, then
 * shows the name and size and offers to open it in a viewer app.
 */
public class FileDisplayActivity extends BaseAppCompatActivity {

    private TextView tvFileName;
    private TextView tvFileSize;
    private TextView tvOpenFile;
    /**
     * Target file in the files dir named after the name extra; shared by download, its UI update
     * and openFile.
     */
    private File mFile;

    public static void actionStart(Activity activity, String url, String name) {
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_display;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_content)).setText("附件详情");
        findViewById(R.id.iv_back_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFileName = (TextView) findViewById(R.id.tv_file_name);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        tvOpenFile = (TextView) findViewById(R.id.tv_open_file);
        tvOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
        // The one extra names both the label and the file, so two attachments with the same name
        // write to the same file.
        String name = getIntent().getStringExtra("name");
        tvFileName.setText(name);
        // mFile must be set before download starts, because the callback writes to it.
        mFile = new File(getFilesDir(), name);
        download(getIntent().getStringExtra("url"));
    }

    /**
     * Runs on OkHttp's worker thread; the views change on the main thread once the file is
     * written.
     */
    private void download(String url) {
        Request request = new Request.Builder().url(url).build();
        // A new client for each download; enqueue returns at once and the callbacks run off the
        // main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure: nothing was written, so only the failure text is needed.
                showFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 200 to 299 becomes an IOException, so it takes the same
                    // cleanup path as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    // Opening the stream creates or truncates mFile, so a leftover from an earlier
                    // download of the same name is overwritten.
                    OutputStream out = new FileOutputStream(mFile);
                    try {
                        // Copies up to 8192 bytes per pass until read returns -1 at the end of the
                        // body; a 20000-byte body takes at least three passes.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        // Closing in finally releases the file even when a read fails midway.
                        out.close();
                    }
                    // Views may only be touched on the main thread, so the size and button are
                    // updated by posting to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The size is taken from the written file, not from a header, so it
                            // matches what openFile hands over.
                            tvFileSize.setText(DataChangeUtils.FormetFileSize(mFile.length()));
                            tvOpenFile.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (IOException e) {
                    // Removes a partly written file, so a failed download leaves nothing behind
                    // under that name.
                    mFile.delete();
                    showFailed();
                } finally {
                    // Closes the response whether the copy worked or not.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the main thread because both callers of this method run on OkHttp's thread.
     */
    private void showFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvFileSize.setText("下载失败");
            }
        });
    }

    /**
     * Hands the file to a viewer app through the app's FileProvider, with the type its extension
     * names.
     */
    private void openFile() {
        // The authority must match a FileProvider declared for this package with this suffix, and
        // its paths must cover the files dir, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile);
        String name = mFile.getName();
        // Takes the text after the last dot, lower-cased: 'Report.PDF' gives 'pdf'. With no dot
        // lastIndexOf gives -1, so the whole name is used: 'report' gives 'report'.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Lets the receiving app read the content URI; without it the viewer cannot open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showInfo("没有可以打开该文件的应用");
        }
    }
}
