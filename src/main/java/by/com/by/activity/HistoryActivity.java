/*
 * The watch-history screen lists history entries and can clear them. onCreate queues message 2,
 * which sets the header, shows the clear button and starts HistoryLoader on a background thread.
 * Message 1 binds historyList to a single-column list. Clearing keeps the Video rows in greenDAO
 * but blanks their Vhkey, then reloads the list and broadcasts a refresh.
 */
package by.com.by.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.R;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.Video;
import by.com.by.po.Whistory;
import by.com.by.util.AppGlobals;
import by.com.by.util.DialogCallback;
import by.com.by.util.SpUtils;

import com.app.core.adapter.HistoryAdapter;
import com.app.core.task.HistoryLoader;

import com.galvarex.greendao.VideoDao;

import data.local.db.DaoSessionHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {

    /**
     * This is the list handed to HistoryAdapter when message 1 arrives.
     */
    public List<Whistory> historyList = new ArrayList<>();

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.backBtn) {
                finish();
            } else if (viewId == R.id.listStyleButton) {
                AppGlobals.showDialog(HistoryActivity.this, "清空曆史記錄？", "确定要清空曆史記錄吗？", new String[]{"取消", "確定"}, new DialogCallback() {
                    @Override
                    public void onSelect(String r) {
                        // Only the result "1" clears history; any other result leaves it
                        // unchanged.
                        if (TextUtils.equals(r, "1")) {
                            // History entries are Video rows with a non-empty Vhkey, so blanking
                            // the key removes a row from the history without deleting the video.
                            List<Video> vhistoryList = DaoSessionHolder.getInstance().getDaoSession().videoDao.queryBuilder()
                                    .where(VideoDao.Properties.Vhkey.notEq("")).list();
                            for (Video his : vhistoryList) {
                                his.setVhkey("");
                            }
                            // All blanked rows are written in a single transaction.
                            DaoSessionHolder.getInstance().getDaoSession().videoDao.updateInTx(vhistoryList);
                            // Reloads the now-empty history into the list.
                            new Thread(new HistoryLoader(HistoryActivity.this)).start();
                            // Tells receivers of "centerFragmentRefresh" to refresh, with
                            // refreshInfo set to "yes".
                            Intent intent = new Intent("centerFragmentRefresh");
                            intent.putExtra("refreshInfo", "yes");
                            LocalBroadcastManager.getInstance(HistoryActivity.this).sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LoadRecyclerView historyListView = HistoryActivity.this.findViewById(R.id.videoListView);
                // A span count of 1 gives a single-column list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(HistoryActivity.this, 1);
                HistoryAdapter historyAdapter = new HistoryAdapter(historyList, gridLayoutManager, HistoryActivity.this);
                historyListView.setAdapter(historyAdapter);
                historyListView.setLayoutManager(gridLayoutManager);
                // The list uses the shared layout animation from SpUtils.
                historyListView.setLayoutAnimation(SpUtils.getLayoutAnimation());
            } else if (msg.what == 2) {
                ((TextView) HistoryActivity.this.findViewById(R.id.headerTitle)).setText("Watch history");
                ImageView styleButton = HistoryActivity.this.findViewById(R.id.listStyleButton);
                // The header's style button is reused here as the clear-history button.
                styleButton.setImageDrawable(getResources().getDrawable(R.drawable.ljt));
                styleButton.setVisibility(View.VISIBLE);
                styleButton.setOnClickListener(clickListener);
                HistoryActivity.this.findViewById(R.id.backBtn).setOnClickListener(clickListener);
                // The first load runs off the main thread.
                new Thread(new HistoryLoader(HistoryActivity.this)).start();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_layout);

        // Setup is queued and runs after onCreate returns.
        handler.sendEmptyMessage(2);
    }
}
