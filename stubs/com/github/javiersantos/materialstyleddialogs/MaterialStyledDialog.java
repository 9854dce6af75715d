// Stand-in for the MaterialStyledDialogs library (not served here): builds a real MaterialDialog
// from material-dialogs with a coloured header holding the title, the description, then the
// custom view.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog {

    public static class Builder {
        private final Context context;
        private String title;
        private String description;
        private int headerColor;
        private View customView;
        private boolean cancelable = true;
        private final MaterialDialog.Builder dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** The header's colour, as a colour resource. */
        public Builder setHeaderColor(int colorRes) {
            headerColor = colorRes;
            return this;
        }

        /** HEADER_WITH_TITLE is the only style, so this keeps nothing. */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String text) {
            dialog.positiveText(text);
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            dialog.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            dialog.onNegative(callback);
            return this;
        }

        public Builder setPositive(String text, MaterialDialog.SingleButtonCallback callback) {
            return setPositiveText(text).onPositive(callback);
        }

        public MaterialDialog show() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextColor(Color.WHITE);
            header.setTextSize(20);
            header.setPadding(32, 48, 32, 48);
            header.setBackgroundColor(ContextCompat.getColor(context, headerColor));
            content.addView(header);
            TextView descriptionView = new TextView(context);
            descriptionView.setText(description);
            descriptionView.setPadding(32, 32, 32, 32);
            content.addView(descriptionView);
            if (customView != null) content.addView(customView);
            // Returns the shown material-dialogs MaterialDialog itself, whereas the library's
            // show() returns its own MaterialStyledDialog. The content here is just a header
            // TextView, the description and the optional custom view, stacked in a vertical
            // LinearLayout.
            return dialog.customView(content, true).cancelable(cancelable).show();
        }
    }
}
