// Stand-in for the original project's file-select module screen, built in code: the files on external
// storage (Download first), a tap toggles one (at most int extra "max"), "确定" returns them as the
// ParcelableArrayList extra "file" of FileItem.
package com.study.fileselectlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.study.fileselectlibrary.bean.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllFileActivity extends Activity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("max", 1);
        File root = Environment.getExternalStorageDirectory();
        File download = new File(root, Environment.DIRECTORY_DOWNLOADS);
        collect(download, null, 0);
        collect(root, download, 0);
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getAbsolutePath().substring(root.getAbsolutePath().length() + 1));

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个文件", Toast.LENGTH_SHORT).show();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<FileItem> result = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) result.add(new FileItem(files.get(i).getAbsolutePath(), files.get(i).length()));
            }
            if (result.isEmpty()) {
                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("file", result));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }

    /** Files under dir, skipping hidden entries, Android/ and skip, a few levels deep. */
    private void collect(File dir, File skip, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > 3) return;
        for (File f : children) {
            if (f.getName().startsWith(".") || f.equals(skip) || depth == 0 && f.getName().equals("Android")) continue;
            if (f.isDirectory()) collect(f, skip, depth + 1);
            else files.add(f);
        }
    }
}
