package com.allara.metro.feature.webview

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import metro.mobile.R

/** Tells a new user the account was created; the button closes it. */
class AccountCreatedSuccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_created_success)
        // The safe call means that without a close button, only back closes the screen.
        findViewById<View>(R.id.close)?.setOnClickListener { finish() }
    }
}
