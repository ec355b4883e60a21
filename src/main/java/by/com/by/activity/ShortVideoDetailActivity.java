/*
 * Opens a ShortVideoFragment in the shuaFragment container and passes it two arguments:
 * backBtnIsShow set to true and showType set to 2.
 */
package by.com.by.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import by.com.by.R;
import by.com.by.util.AppGlobals;

import common.app.base.fragment.ShortVideoFragment;

public class ShortVideoDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_detail_layout);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment shuaFragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("backBtnIsShow",true);
        bundle.putInt("showType",2);
        shuaFragment.setArguments(bundle);
        // replace() removes any fragment already in the container. savedInstanceState is not
        // checked, so each onCreate commits a new fragment.
        transaction.replace(R.id.shuaFragment, shuaFragment);
        transaction.commit();
    }
}
