/*
 * Switches which component in a fixed list of names is enabled for this package, then records the
 * choice in shared preferences. onStartCommand reads the extras and picks a target: componentName2
 * when goOrBack is 0, or DefaultAlias when it is 1. It disables every listed name other than
 * componentName2 through disable, enables the target through enable, then stops itself. Both
 * helpers read the current setting first and write only when it differs, passing DONT_KILL_APP so
 * the app process keeps running during the change.
 */
package com.fenvovio.common;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.fenvovio.baselibrary.util.SpUtils;

public class IconGoService extends Service {
    /**
     * Assigned at the start of each onStartCommand call; disable and enable use it, so they may
     * only run after that assignment.
     */
    private PackageManager packageManager;
    /**
     * Each name is resolved against this package through ComponentName, and
     * setComponentEnabledSetting throws for a name the package does not declare.
     */
    private String[] arr = {
            "com.fenvovio.module.e00001",
            "com.fenvovio.module.e00002",
            "com.fenvovio.module.e00003",
            "com.fenvovio.module.e00004",
            "com.fenvovio.module.e00005",
            "com.fenvovio.module.e00006",
            "com.fenvovio.module.SplashActivity",
            "com.fenvovio.module.DefaultAlias"
    };

    private void disable(ComponentName componentName) {
        int state = packageManager.getComponentEnabledSetting(componentName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            //NOTE:这里为原组件的状态, 此处是DISABLED, 故后续代码都不执行.
            return;
        }
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    //使组件可用
    private void enable(ComponentName componentName) {
        int state = packageManager.getComponentEnabledSetting(componentName);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return; //同上
        }
        packageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public IconGoService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String componentName1 = intent.getStringExtra("componentName1");
        String componentName2 = intent.getStringExtra("componentName2");
        // When the extra is missing the value is -1, which matches neither branch, so the service
        // only stops itself.
        int goOrBack = intent.getIntExtra("goOrBack", -1);
        packageManager = getApplicationContext().getPackageManager();

        if (goOrBack == 0) {
            ComponentName component = new ComponentName(getBaseContext(), componentName2);

            for (int i = 0; i < arr.length; i++) {
                // componentName2 must be non-null here, or equals throws.
                if (!componentName2.equals(arr[i])) {
                    disable(new ComponentName( getBaseContext(), arr[i]));
                }
            }

            enable(component);
            // Flag 1 marks that a component other than the default is active, and the chosen name
            // is stored under the componentName1 key.
            SpUtils.put("theIconIsChanged", 1);
            SpUtils.put("componentName1", componentName2);

        } else if (goOrBack == 1) {
            ComponentName component = new ComponentName(getBaseContext(), "com.fenvovio.module.DefaultAlias");

            for (int i = 0; i < arr.length; i++) {
                // The skip test still compares against componentName2, so DefaultAlias is disabled
                // here unless componentName2 names it, and then the enable call below turns it
                // back on.
                if (!componentName2.equals(arr[i])) {
                    disable(new ComponentName( getBaseContext(), arr[i]));
                }
            }
            enable(component);

            // Flag 0 and the DefaultAlias name record that the default is active.
            SpUtils.put("theIconIsChanged", 0);
            SpUtils.put("componentName1", "com.fenvovio.module.DefaultAlias");
        }
        // Reached whatever the value of goOrBack, so each start command ends the service.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

}
