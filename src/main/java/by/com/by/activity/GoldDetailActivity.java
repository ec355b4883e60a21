/*
 * Lists stored order records. onCreate sends code 2, whose handler sets the header and back
 * button, loads every OrderBean from the greenDAO session sorted by id descending, and then sends
 * code 1. The code 1 handler binds that list to the list view with an OrderAdapter and a layout
 * animation.
 */
package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import by.com.by.po.OrderBean;

import by.com.by.R;
import by.com.by.util.AppGlobals;
import by.com.by.util.SpUtils;

import com.app.main.adapter.OrderAdapter;

import com.galvarex.greendao.OrderBeanDao;

import data.local.db.DaoSessionHolder;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailActivity extends AppCompatActivity {

    public static final int initialCode = 0;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.backBtn) {
               finish();
            }
        }
    };

    /**
     * Starts empty; code 2 swaps in the query result before code 1 binds it.
     */
    public List<OrderBean> orders = new ArrayList<>();

    /**
     * Code 2 must be handled before code 1, because code 1 binds whatever orders holds at that
     * moment and the initial list would show nothing.
     */
    public Handler messageHandler = new Handler((msg)->{
        if(msg.what == initialCode+1){
            ListView orderList = findViewById(R.id.listView);
            // A new adapter is built for every code 1 message, wrapping the current orders list.
            orderList.setAdapter( new OrderAdapter(orders, this));
            orderList.setLayoutAnimation(SpUtils.getLayoutAnimation());
        }else if(msg.what == initialCode+2){
            ((TextView)findViewById(R.id.headerTitle)).setText("Order record");
            findViewById(R.id.backBtn).setOnClickListener(backClickListener);
            // The query runs on the main thread and replaces the orders list rather than filling
            // it, with the highest ids first.
            orders = DaoSessionHolder.getInstance().getDaoSession()
                        .orderBeanDao.queryBuilder().orderDesc(OrderBeanDao.Properties.Id).list();
            this.messageHandler.sendEmptyMessage(initialCode+1);
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golddetail_layout);
        messageHandler.sendEmptyMessage(initialCode+2);
    }
}
