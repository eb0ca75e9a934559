/*
 * Builds a dialog from a fixed layout. Callers chain Builder setters to record a title, a message
 * or custom content view, an optional image, up to two buttons with listeners and the cancel
 * behaviour, then call createDialog. createDialog inflates the layout, fills or hides each part
 * from the recorded state, wraps the button listeners so they receive the new dialog, and returns
 * it without showing it. The settings are read only inside createDialog, so setter calls made
 * afterwards do not change a dialog that was already built.
 */
package com.zenrilin.android.house.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrilin.android.house.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme){
        super(context,theme);
    }

    /**
     * Setters only assign fields and never touch a view, so they may be called in any order before
     * createDialog.
     */
    public static class Builder {
        private Context context;

        private String title;
        private String message;
        /**
         * Height and width are in pixels and apply only to a custom content view; 0 keeps
         * WRAP_CONTENT.
         */
        private int height;
        private int width;
        private String positiveButtonText;
        private String negativeButtonText;

        /**
         * Drawable resource for the dialog image; 0 means no image is applied.
         */
        private int imageRes;

        private boolean isCancelEnable = true;//是否可以取消

        private boolean isJustShowPos = false;//是否只显示单个按钮

        private View contentView;

        /**
         * Reassigned on each createDialog call, so after a second build these point into the
         * newest dialog's layout.
         */
        private Button posButton;

        private Button negButton;

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setWidth(int width){
            this.width = width;
            return this;
        }

        public Builder setHeight(int height){
            this.height = height;
            return this;
        }

        /**
         * The text is resolved through the builder's context at this call, not when the dialog is
         * built.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }
        public Builder setImage(int resId) {
            this.imageRes = resId;
            return this;
        }
        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title= title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Unlike the other setters this returns nothing, so it cannot sit inside a chain. The
         * default is true.
         */
        public void setCancelEnable(boolean enable){
            this.isCancelEnable = enable;
        }

        public Builder setJustShowPos(boolean isJustShowPos){
            this.isJustShowPos = isJustShowPos;
            return this;
        }

        /**
         * Text and listener are stored together, so a later call to either overload replaces both.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public BaseDialog createDialog() {
            final BaseDialog dialog = new BaseDialog(context, R.style.base_dialog);
            View layout = View.inflate(context,R.layout.base_dialog, null);
            dialog.setContentView(layout);
            // Outside touches never close the dialog. Whether the back key can cancel it is
            // decided by isCancelEnable at the end.
            dialog.setCanceledOnTouchOutside(false);
            // set the dialog title
            if(!TextUtils.isEmpty(title)){
                ((TextView) layout.findViewById(R.id.base_dialog_title)).setText(title);
                ((TextView) layout.findViewById(R.id.base_dialog_title)).setVisibility(View.VISIBLE);
            }
            // set the confirm button
            posButton = (Button) layout.findViewById(R.id.base_dialog_pos_btn);
            // Starts visible and is hidden further down only when no positive text was given.
            posButton.setVisibility(View.VISIBLE);
            negButton = (Button) layout.findViewById(R.id.base_dialog_neg_btn);
            // Example: with isJustShowPos true and a negative text set, the text is still applied
            // below, but the button stays GONE, giving a single-button dialog.
            if(isJustShowPos){
                negButton.setVisibility(View.GONE);
            }else {
                negButton.setVisibility(View.VISIBLE);
            }
            if (positiveButtonText != null) {
                posButton.setText(positiveButtonText);
                // Text without a listener shows a button with no click handler. With a listener,
                // the handler receives this dialog and BUTTON_POSITIVE. Nothing here dismisses the
                // dialog, so the listener must do that if needed.
                if (positiveButtonClickListener != null) {
                    posButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                posButton.setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                negButton.setText(negativeButtonText);
                // Uses the same wrapping as the positive button and passes BUTTON_NEGATIVE;
                // dismissal is again left to the listener.
                if (negativeButtonClickListener != null) {
                    negButton
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                negButton.setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.base_dialog_content_msg)).setText(message);
            } else if (contentView != null) {
                // Reached only when no message was set, so a message always wins and a content
                // view set alongside it is ignored. The view is added with WRAP_CONTENT sizes and
                // 50-pixel side margins after the container's existing children are removed, so it
                // replaces them.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 50;
                params.rightMargin = 50;
                // Each size overrides WRAP_CONTENT only when non-zero. Example: setWidth(600) with
                // no height gives a 600-pixel-wide view of wrapped height.
                if (height != 0){
                    params.height = height;
                }
                if (width != 0){
                    params.width = width;
                }
                ((LinearLayout)layout.findViewById(R.id.base_dialog_content)).removeAllViews();
                ((LinearLayout)layout.findViewById(R.id.base_dialog_content)).addView(contentView, params);
            }
            // Applied only for a non-zero resource id; otherwise the image view is left as
            // inflated.
            if(imageRes != 0){
                ((ImageView) layout.findViewById(R.id.base_dialog_content_img)).setImageResource(imageRes);
            }
            dialog.setContentView(layout);
            // Cancelable defaults to true, so the back key cancels the dialog unless
            // setCancelEnable(false) was called.
            dialog.setCancelable(isCancelEnable);
            return dialog;
        }
    }
}
