/*
 * Dialog button handler that reuses the activity's shared Intent to open a web link in whatever
 * app handles it.
 */
package com.my.poultry;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LicenseWhatsappListener implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    LicenseWhatsappListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which)
    {
        // Clearing the component left by earlier setClass calls lets the system resolve the view
        // action by its URI.
        activity.intent.setComponent(null);
        activity.intent.setAction(Intent.ACTION_VIEW);
        activity.intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=000000000000"));
        activity.startActivity(activity.intent);
    }
}
