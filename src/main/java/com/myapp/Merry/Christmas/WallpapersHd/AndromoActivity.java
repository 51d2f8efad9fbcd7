package com.myapp.Merry.Christmas.WallpapersHd;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the content view through the setContentView() hook, shows the
 * action bar with its title, and takes Up to the parent screen.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass looks its views up right after this returns.
        setContentView();

        // getActionBar() returns null under a theme without an action bar, so this does nothing
        // there.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                // The Up arrow shows only when some parent name loads to a class other than this
                // screen's.
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            }
            else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up goes to the first of the parent screens.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // Only the first parent name is tried. If it fails to load, the item falls through to
            // the default handling below.
            try {
                Intent upIntent = new Intent(this,Class.forName(getParentClassNamesArray()[0]));
                // CLEAR_TOP brings back a parent already in the task and closes every screen above
                // it.
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                // This screen is finished even when the parent was not already in the task.
                finish();
                return true;
            }
            catch (ClassNotFoundException e) {}
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the title shown in the action bar.
     *
     * @param titleId string resource of the title
     */
    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Hook through which a late ad load reaches a screen.
     */
    public void onDelayedAdLoad() {
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /**
     * Sets the screen's layout as its content view.
     */
    protected abstract void setContentView();

    /**
     * Tells whether a screen's parent can be navigated to.
     */
    static class NavigationHelper {

        /**
         * @param activity the screen
         * @param style the navigation style
         *
         * @return true when the screen's parent classes name one that exists and is not its own
         */
        boolean isReachable(AndromoActivity activity,String style) {
            // Names are tried in order and one that doesn't load is skipped, so an empty or fully
            // unloadable array gives false. The style argument is not read.
            for (String className : activity.getParentClassNamesArray()) {
                try {
                    // A name resolving to this screen's own class doesn't count, so no screen
                    // offers Up to itself.
                    if (Class.forName(className) != activity.getClass()) {
                        return true;
                    }
                }
                catch (ClassNotFoundException e) {}
            }
            return false;
        }
    }
}
