/*
 * Activity with no UI that handles push clicks. It passes the intent's type and jumpUrl extras to
 * PushService's pushCallback, if one is set, and finishes on every path.
 */
package com.selbelia.comp.moule.mpass.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.shopping.push.PushService;

public class PushMsgIntentActivity extends FragmentActivity
{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        String type = intent.getStringExtra("type");
        String jumpUrl = intent.getStringExtra("jumpUrl");
        // Without a registered callback, the click is dropped and the activity simply closes.
        if (PushService.SharedHolder.INSTANCE.pushCallback != null)
        {
            PushService.SharedHolder.INSTANCE.pushCallback.onMessageClick(this, type, jumpUrl);
        }

        finish();
    }
}
