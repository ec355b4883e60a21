/*
 * Works in order: it records the tag in the history, redraws the history, then opens the tag's
 * list screen with a LabelNum holding only the name, serialised as JSON under "label".
 */
package app.vod.main.action;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import by.com.by.activity.LabelSelectActivity;
import by.com.by.fragment.LabelFragment;
import by.com.by.po.LabelNum;
import by.com.by.util.SpUtils;

/**
 * Searches the typed tag: it goes last into the comma-joined "searchHistory" (once), and its
 * videos are listed.
 */
public class SearchClickListener implements View.OnClickListener {
    private final LabelFragment fragment;
    private final EditText input;

    public SearchClickListener(LabelFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        List<String> history = new ArrayList<>(Arrays.asList(((String) SpUtils.get(fragment.getContext(), "searchHistory", "")).split(",")));
        // Removing empty pieces and any earlier copy of the text keeps each tag once; for example,
        // stored "cat,dog" with input "cat" becomes "dog,cat", and a stored empty string gives
        // just "cat".
        history.removeAll(Arrays.asList("", text));
        history.add(text);
        SpUtils.put(fragment.getContext(), "searchHistory", String.join(",", history));
        fragment.loadSearchHistory();
        LabelNum labelNum = new LabelNum();
        labelNum.setLable(text);
        Intent intent = new Intent(fragment.getContext(), LabelSelectActivity.class);
        intent.putExtra("label", JSON.toJSONString(labelNum));
        fragment.startActivity(intent);
    }
}
