/*
 * Adds paging state on top of BaseQuickAdapter: updateData replaces the list on the first page and
 * appends on later ones, ends load more when the list reaches the total count, and shows an empty
 * view when the total is 0. Failures go to showError, which turns a later-page failure into a
 * load-more failure footer and a first-page failure into a full error view with a retry listener.
 * setEmptyViewContent must be called before showEmpty, or it shows an empty text and image
 * resource 0.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.R;

import java.util.List;

/**
 * Description : 基类adapter,方便处理加载圈,空页面,加载更多数据等事件
 */

public abstract class BaseRcAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private View emptyView;
    private View errorView;
    public boolean loadFail;
    private String errorInfo = "";
    private int errorImgRes = 0;
    private AgainLoadListener emptyAgainLoadListener = null;
    /**
     * Number of the first page; it decides whether a load replaces the list or appends to it. Pass
     * 0 to the three-argument constructor for zero-based paging.
     */
    private int pageBegin = 1;

    public BaseRcAdapter(int layoutResId, List<T> data) {
        this(layoutResId, data, 1);
    }

    public BaseRcAdapter(int layoutResId, List<T> data, int pageBegin) {
        super(layoutResId, data);
        this.pageBegin = pageBegin;
    }

    /**
     * 初始化空提示的默认数据
     */
    public void setEmptyViewContent(Context mContext, String errorInfo, int errorImgRes, AgainLoadListener l) {
        this.errorInfo = errorInfo;
        this.errorImgRes = errorImgRes;
        emptyAgainLoadListener = l;
        this.mContext = mContext;
    }

    public void showError(Context mContext, int page, AgainLoadListener againLoadListener) {
        // With pageBegin 1, a failure on page 3 only marks the footer as failed and keeps the
        // loaded rows, while a failure on page 1 shows the error view.
        if (page > pageBegin) {
            loadFail = true;
            loadMoreFail();
            return;
        }
        showError(mContext, againLoadListener);
    }

    /**
     * 显示错误页面
     */
    public void showError(Context mContext, AgainLoadListener againLoadListener) {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.view_error, null);
        TextView textView = errorView.findViewById(R.id.error_info);
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
        // Characters 16 to 20 of the layout's text get the color; the text must be at least 21
        // characters long, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_55d9c9)), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
        textView.setText(style);
        errorView.findViewById(R.id.error_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (againLoadListener != null) {
                    againLoadListener.againLoad();
                }
            }
        });
        setEmptyView(errorView);
    }

    public void showEmpty(Context mContext) {
        loadMoreFail();
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_null, null);
        ((ImageView) emptyView.findViewById(R.id.error_img)).setImageResource(errorImgRes);
        TextView textView = emptyView.findViewById(R.id.error_info);
        textView.setText(errorInfo);
        setEmptyView(emptyView);
    }

    /**
     * 加载更多完成 或者失败
     */
    public void updateData(Context mContext, int maxCount, int page, List<T> newData, boolean isRefresh) {
        removeAllFooterView();
        if (page == pageBegin) {
            setEnableLoadMore(true);
            setNewData(newData);
        } else {
            loadFail = false;
            addData(newData);
            loadMoreComplete();
        }

        // Example: with maxCount 25, loads of 10, 10 and then 5 reach size 25 on page 3 and stop
        // load more; maxCount 0 shows the empty view instead.
        if (maxCount == 0) {
            showEmpty(mContext);
        } else if (maxCount == getData().size()) {
            setEnableLoadMore(false);
            loadMoreEnd();
        }
    }

    /**
     * 加载更多完成 或者失败
     */
    public void updateData(Context mContext, int maxCount, int page, List<T> newData) {
        updateData(mContext, maxCount, page, newData, false);
    }

    /**
     * 显示到底的状态 比如:-已经到底了  (注: 此方法在updataData之后调用)
     */
    public void showBottom(Context mContext, int resId) {
        View v = LayoutInflater.from(mContext).inflate(resId, null);
        // updateData removes all footers first, so this footer only survives when it is added
        // after that call.
        addFooterView(v);
        setEnableLoadMore(false);
    }

    public interface AgainLoadListener {
        void againLoad();
    }
}
