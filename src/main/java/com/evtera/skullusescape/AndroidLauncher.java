/*
 * Android entry point: when the activity is created, it starts the libGDX application with a new
 * SkullusEscape game and a default Android configuration.
 */
package com.evtera.skullusescape;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evtera.skullusescape.run.run.SkullusEscape;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new SkullusEscape(), new AndroidApplicationConfiguration());
    }
}
