// Stand-in for the unavailable SimpleArcLoader library: a modal, not cancelable loading dialog
// showing an indeterminate ProgressBar tinted with the configuration's first colour.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

public class SimpleArcDialog extends Dialog {

    private ArcConfiguration configuration;

    public SimpleArcDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        if (configuration != null && configuration.getColors().length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(configuration.getColors()[0]));
        }
        setContentView(progressBar);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
