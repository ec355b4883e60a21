/*
 * Shows a label search tab: a search box, a history of past searches and a grid of labels. History
 * is read from the "searchHistory" preference as a comma-separated string and drawn as clickable
 * labels in a LabelView. The list is built when the view is created and again on every resume.
 * LabelLoadThread receives the fragment and runs in the background; when the handler gets message
 * 1, it binds labelNums to a two-column grid.
 */
package by.com.by.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import by.com.by.R;
import by.com.by.activity.LabelSelectActivity;
import by.com.by.item.LabelView;
import by.com.by.item.LoadRecyclerView;
import by.com.by.po.LabelNum;
import by.com.by.util.SpUtils;

import app.vod.main.adapter.LabelAdapter;
import app.vod.main.action.SearchClickListener;
import app.vod.main.action.ClearHistoryClickListener;
import app.vod.main.action.LabelLoadThread;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class LabelFragment  extends Fragment {
    public View rootView;
    public LabelView historyView;
    public ImageView clearButton;
    public LoadRecyclerView orderList;

    public final static int INITIAL_INDEX =0;
    /**
     * Shared with LabelLoadThread through the fragment. The adapter built in the handler is given
     * this list instance.
     */
    public List<LabelNum> labelNums = new ArrayList<>();
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each message 1 creates a new GridLayoutManager and LabelAdapter, replacing any
            // earlier ones.
            if(msg.what==1){
                GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
                orderList.setAdapter(new LabelAdapter(labelNums,manager,getActivity()));
                orderList.setLayoutManager(manager);

            }
        }
    };
    public LabelFragment(){

    }


    /**
     * Splits the stored string on commas and adds one label view per non-empty entry. For example,
     * ",cat,,dog" gives "", "cat", "", "dog", and only cat and dog are shown. Trailing empty
     * entries are already dropped by String.split.
     */
    public final void loadSearchHistory(){
       if(SpUtils.get(getContext(), "searchHistory","")!=null){
           String[] history = ((String)SpUtils.get(getContext(), "searchHistory","")).split(",");
           // Clearing first stops repeated calls, such as the one in onResume, from adding
           // duplicate labels.
           historyView.removeAllViews();
           for(int i=0;i<history.length;i++){
               if(!history[i].equals("")){
                   View labelView = View.inflate(getContext(),R.layout.label_item_layout,null);
                   TextView tv = labelView.findViewById(R.id.label1);
                   tv.setText(history[i]);
                   // Copied to a local so the anonymous click listener can capture it.
                   int index = i;
                   tv.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent();
                           intent.setClass(getContext(), LabelSelectActivity.class);
                           LabelNum ln = new LabelNum();
                           ln.setLable(history[index]);
                           // LabelSelectActivity receives the chosen history text as a
                           // JSON-serialized LabelNum under the "label" extra.
                           intent.putExtra("label",JSON.toJSONString(ln));
                           startActivity(intent);
                       }
                   });
                   historyView.addView(labelView);
               }
           }
       }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_label_layout,container,false);
        EditText editText =rootView.findViewById(R.id.searchInput);
        View searchButton = rootView.findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new SearchClickListener(this,editText));
        historyView=rootView.findViewById(R.id.searchHistoryView);
        clearButton=rootView.findViewById(R.id.clear);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        orderList = rootView.findViewById(R.id.labelOrderView);
        // historyView must be assigned before this call, because loadSearchHistory fills it.
        loadSearchHistory();
        new LabelLoadThread(this).start();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the history so searches saved while another screen was in front show up on
        // return.
        loadSearchHistory();
    }
}
