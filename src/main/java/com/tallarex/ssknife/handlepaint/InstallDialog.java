/*
 * An alert dialog builder for the prompt that offers to install another tool.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Description:提示安装其他工具的对话框
 */
class InstallDialog extends AlertDialog.Builder {

    InstallDialog(Context context)
    {
        super(context);
    }
}
