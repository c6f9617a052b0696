// Stand-in for PictureSelector 2.x's gallery screen, built in code: a list of the image files on the
// device (Pictures, DCIM and the app's external files folder); a tap toggles one, "确定" returns them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "extra_result_media", EXTRA_MAX = "maxSelectNum",
            EXTRA_MIN = "minSelectNum", EXTRA_COMPRESS = "isCompress", EXTRA_GIF = "isGif";
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra(EXTRA_MAX, 9), min = getIntent().getIntExtra(EXTRA_MIN, 0);
        final boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);
        File root = Environment.getExternalStorageDirectory();
        for (File dir : new File[]{new File(root, "Pictures"), new File(root, "DCIM"), getExternalFilesDir(null)}) {
            collect(dir, gif);
        }
        Collections.sort(files);
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        List<LocalMedia> preset = PictureSelector.obtainMultipleResult(getIntent());
        for (LocalMedia m : preset) {
            int i = files.indexOf(new File(m.getPath()));
            if (i >= 0) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (list.getCheckedItemCount() < min) {
                Toast.makeText(this, "最少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (!list.isItemChecked(i)) continue;
                String path = files.get(i).getAbsolutePath(), ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                result.add(new LocalMedia(path, compress ? path : null, "image/" + (ext.equals("jpg") ? "jpeg" : ext)));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, result));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(ok);
        setContentView(layout);
    }

    private void collect(File dir, boolean gif) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                if (!name.startsWith(".")) collect(f, gif);
            } else if (name.matches(".*\\.(jpe?g|png|webp|bmp)") || gif && name.endsWith(".gif")) {
                files.add(f);
            }
        }
    }
}
