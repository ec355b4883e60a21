package by.com.by.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import b.j.a.a_2;
import b.j.a.g_2;

import common.app.base.IdRes;
import common.app.base.LayoutIds;
import common.app.base.fragment.ShortVideoFragment;
import common.app.base.util.AppGlobals;

import java.util.Objects;

/**
 * Hosts one ShortVideoFragment with the back button shown and showType 2.
 */
public class ShortVideoDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_short_video_detail_layout);
        g_2 fm = (g_2) this.E();
        a_2 transaction = new a_2(Objects.requireNonNull(fm));
        new ShortVideoFragment();
        Fragment shuaFragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        // These arguments must be set before the fragment is added below.
        bundle.putBoolean("backBtnIsShow",true);
        bundle.putInt("showType",2);
        shuaFragment.setArguments(bundle);
        transaction.d(IdRes.shuaFragment, shuaFragment);
        transaction.b();
    }
}
