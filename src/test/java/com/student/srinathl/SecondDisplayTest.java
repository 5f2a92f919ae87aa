/*
 * Checks that Second_display copies each of thirteen string extras into its own TextView, with
 * keys and view ids paired index by index.
 */
package com.student.srinathl;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SecondDisplayTest {

    @Test
    public void showsEachHandedValueInItsOwnView() {
        String[] keys = {"pressure_5", "pressure_3", "pressure_2", "temperature_5", "temperature_3",
                "temperature_2", "Mach_number1", "speed1", "Mach_number2", "speed2",
                "expansion_head", "expansion_tail", "contact_speed"};
        int[] views = {R.id.p5_output, R.id.p3_output, R.id.p2_output, R.id.t5_output, R.id.t3_output,
                R.id.t2_output, R.id.Mi_output, R.id.ws_output, R.id.Mr_output, R.id.wr_output,
                R.id.Veh_output, R.id.Vet_output, R.id.Vc_output};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Second_display.class);
        // Each key gets a different text, so two views showing each other's values would fail the
        // check.
        for (int k = 0; k < keys.length; k++) intent.putExtra(keys[k], "value " + k);
        // The intent given to buildActivity is the one the activity reads from getIntent() as
        // setup() creates it.
        Activity screen = Robolectric.buildActivity(Second_display.class, intent).setup().get();
        for (int k = 0; k < views.length; k++) {
            assertEquals("value " + k, ((TextView) screen.findViewById(views[k])).getText().toString());
        }
    }
}
