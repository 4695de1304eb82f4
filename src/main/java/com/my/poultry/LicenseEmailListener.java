/*
 * Dialog button handler that reuses the activity's shared Intent to open a mailto view with
 * subject and body extras, the body drawn from the activity's imei view.
 */
package com.my.poultry;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LicenseEmailListener implements DialogInterface.OnClickListener
{

    final MainActivity activity;

    LicenseEmailListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
            int which)
    {
        // Earlier navigation left an explicit class on this shared Intent; without clearing it,
        // that component would override resolution by action and data.
        activity.intent.setComponent(null);
        activity.intent.setAction(Intent.ACTION_VIEW);
        activity.intent.setData(Uri.parse("mailto:licensing@poultry.example"));
        activity.intent.putExtra("subject", "Purcase of My Poultry apk license");
        activity.intent.putExtra("body", "Respected Sir/Madam \n\nWe would like to inform you that we desire to purchase the full license for My Poultry apk.");
        activity.intent.putExtra("body", "Imei:");
        activity.intent.putExtra("body", activity.imei.getText().toString());
        activity.startActivity(activity.intent);
    }
}
