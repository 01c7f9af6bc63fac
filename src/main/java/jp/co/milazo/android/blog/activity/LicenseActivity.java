/*
 * Shows the text of a license file bundled in the app's assets on a screen whose toolbar close
 * icon finishes the activity. The asset name comes from a string resource, and the text is read
 * again on each onResume.
 */
package jp.co.milazo.android.blog.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.databinding.ActivityLicenseBinding;

public class LicenseActivity extends AppCompatActivity {

    private static final String TAG = LicenseActivity.class.getSimpleName();

    ActivityLicenseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_license);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StringBuilder builder = new StringBuilder();

        // The three readers are closed automatically. Any failure, such as a missing asset, is
        // only logged, and the lines read before it are still shown; the text is empty if opening
        // the asset itself failed.
        try (InputStream inputStream = getAssets().open(getString(R.string.license_file));
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line = bufferedReader.readLine();
            while (line != null) {
                // readLine drops line terminators, so each line gets the platform separator back,
                // including a trailing one after the last line.
                builder.append(line).append(System.lineSeparator());
                line = bufferedReader.readLine();
            }
        } catch (Exception e) {
            Log.d(TAG, "error ", e);
        }

        binding.license.setText(builder.toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
