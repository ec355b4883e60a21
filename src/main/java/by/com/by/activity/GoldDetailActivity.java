package by.com.by.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b.r.x;

import by.com.by.po.OrderBean;

import com.app.main.IdRes;
import com.app.main.LayoutIds;
import com.app.main.adapter.OrderAdapter;
import com.app.main.util.AppGlobals;

import com.galvarex.greendao.OrderBeanDao;

import local.db.dao.DaoSessionHolder;

import java.util.ArrayList;
import java.util.List;

public class GoldDetailActivity extends AppCompatActivity {

    public static final int initialCode = 0;

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == IdRes.backBtn) {
               finish();
            }
        }
    };

    public List<OrderBean> orders = new ArrayList<>();

    public Handler messageHandler = new Handler((msg)->{
        if(msg.what == initialCode+1){
            ListView orderList = (ListView) findViewById(IdRes.listView);
            orderList.setAdapter( new OrderAdapter(orders, this));
            orderList.setLayoutAnimation(x.S());
        }else if(msg.what == initialCode+2){
            ((TextView)findViewById(IdRes.headerTitle)).setText("Order record");
            findViewById(IdRes.backBtn).setOnClickListener(backClickListener);
            orders = DaoSessionHolder.getInstance().getSession()
                        .orderBeanDao.queryBuilder().orderDesc(OrderBeanDao.Properties.Id).list();
            this.messageHandler.sendEmptyMessage(initialCode+1);
        }
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppGlobals.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_golddetail_layout);
        messageHandler.sendEmptyMessage(initialCode+2);
    }
}
