/*
 * A ViewGroup that lays out its children left to right and wraps them onto new rows when a row is
 * full. onMeasure pads and measures each child at its natural size, then counts rows to get the
 * height. onLayout repeats the same wrapping to place each child by its right and bottom edges. It
 * also shortens the text of a TextView that is wider than the whole row. Both spacings are zero.
 */
package by.com.by.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LabelView extends ViewGroup {
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childNum = getChildCount();
        //每个view横向和纵向的间隔
        int horizontalSpacing = 0;
        int verticalSpacing = 0;
        int screenWidth = r - l;
        //当前已经换的行数
        int row = 1;
        //左边当前行已经占的长度
        int left = 0;
        //当前行的底边位置
        int top =0;
        for (int i = 0; i < childNum; i++) {
            int needWidth;
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            //左边长度，每次添加一个view都会达到的最大长度
            left+= childWidth + horizontalSpacing;
            //当前view需要的宽度
            needWidth = childWidth + horizontalSpacing;
            //如果大于屏幕就换行
            if (left > screenWidth) {
                // A first child that is too wide does not start a new row; needWidth becomes the
                // full running width, which sends it into truncation below.
                if(i!=0){
                    row++;
                }else{
                    //如果一个view就大于了屏幕，就不换行了
                    needWidth = left;
                }
                //如果view本身大于了屏幕就截断文字
                if(needWidth>screenWidth){
                    // An oversized child is clamped to span the whole row, from 0 to screenWidth.
                    left = screenWidth;
                    if(view instanceof TextView){
                        TextView textView = (TextView) view;
                        // The cut-off is computed from each oversized TextView's own text and
                        // width. For example, 20 chars × 300 / 600 − 1 = 9, giving 9 chars plus "...".
                        int ellipsisIndex=textView.getText().toString().length()*left/childWidth-1;
                        textView.setText(textView.getText().toString().substring(0,ellipsisIndex)+"...");
                    }
                    childWidth = left;
                }else{
                    //没超过屏幕，换行不不会导致宽度超过
                    left = needWidth;
                }
            }
            // The row bottom uses this child's own height, so rows line up only when all children
            // have the same height.
            top = (verticalSpacing+childHeight)*row;
            view.layout(left - childWidth, top - childHeight, left, top);
        }

    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //最大的宽度，取决于父容器的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childNum = getChildCount();
        //每个view横向和纵向的间隔
        int horizontalSpacing = 0;
        int verticalSpacing = 0;
        //左边当前行已经占的长度
        int left = 0;
        //上边已经占的高度
        int top =0;
        //当前已经换的行数
        int row = 1;
        //子控件的内边距
        int padding = 5;
        for (int i = 0; i < childNum; i++) {
            View view = getChildAt(i);
            // Padding is set before measuring so the measured size includes it.
            view.setPadding(padding,padding,padding,padding);
            //测量子控件
            view.measure(0,0);
            //返回子控件的最小宽度
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            //该行累计宽度判断是否换行
            left+=childWidth+horizontalSpacing;
            // With zero spacing, this wraps under the same rule as onLayout. The first child never
            // wraps, and its width stays in left.
            if(left>width+horizontalSpacing){
                if(i!=0){
                    row++;
                    // The new row starts out holding only this child's width.
                    left = childWidth;
                }
            }
            top = row*(childHeight+verticalSpacing);
        }
        setMeasuredDimension(width,top);
    }

}
