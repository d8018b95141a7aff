/*
 * Gives the install prompt's neutral button the same dismiss behaviour as cancel.
 */
package com.tallarex.ssknife.handlepaint;

/**
 * 与取消相同，关闭对话框
 */
class InstallDialogNeutralListener extends InstallDialogCancelListener {

    InstallDialogNeutralListener(HomePage homePage)
    {
        super(homePage);
    }
}
