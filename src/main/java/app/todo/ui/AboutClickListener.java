/*
 * Turns taps on the About screen's rows into outgoing intents through one listener class, whose
 * action code is fixed by AboutFragment. Code 0 opens a mail chooser. Code 1 opens the app's store
 * listing through a market URI and falls back to the web listing when no app handles that URI.
 * Code 2 shares the web listing as plain text. Every branch goes through the owning fragment,
 * which supplies the context for string resources and starts the activity.
 */
package app.todo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.github.welvotec.todo.R;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Branch selector from 0 to 4, in the order AboutFragment binds its rows; 3 and 4 start no
     * activity.
     */
    public final int action;
    public final AboutFragment owner;

    public AboutClickListener(AboutFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment fragment;
        Intent intent;
        Intent fallbackIntent;
        switch(this.action) {
            case 0:
                fragment = this.owner;
                fragment.getClass();
                // Address, subject and body all come from string resources, so changing the
                // contact details or the default text needs only resource edits.
                intent = (new Intent()).setAction("android.intent.action.SENDTO").setData(Uri.fromParts("mailto", fragment.getContext().getString(R.string.email), (String)null)).putExtra("android.intent.extra.SUBJECT", fragment.getContext().getString(R.string.app_name)).putExtra("android.intent.extra.TEXT", fragment.getContext().getString(R.string.email_default_text)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    fragment.startActivity(Intent.createChooser(intent, fragment.getContext().getString(R.string.send_mail)));
                } catch (Exception e) {
                }
                break;
            case 1:
                fragment = this.owner;
                fragment.getClass();

                try {
                    fragment.startActivity((new Intent()).setAction("android.intent.action.VIEW").setData(Uri.parse("market://details?id=org.example.todo")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // Reached only when no activity can handle the market URI, so the listing
                    // still opens as a web page.
                    fallbackIntent = (new Intent()).setAction("android.intent.action.VIEW");
                    int noValue = AboutFragment.NO_VALUE;
                    fragment.startActivity(fallbackIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.example.todo")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case 2:
                fragment = this.owner;
                fragment.getClass();
                Intent shareIntent = (new Intent()).setAction("android.intent.action.SEND");
                int unusedValue = AboutFragment.NO_VALUE;
                fragment.startActivity(shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=org.example.todo").setType("text/plain").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 3:
                AboutFragment target = this.owner;
                target.getClass();
                return;
            default:
                fragment = this.owner;
                fragment.getClass();
        }

    }
}
