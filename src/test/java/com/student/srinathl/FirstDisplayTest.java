/*
 * Robolectric tests for First_display that work its spinners and text fields, click its button,
 * and check either the Mach number it hands to Second_display in the "Mach_number1" extra or the
 * toast it shows instead. JUnit makes a new instance for each test, so each test starts from a
 * freshly launched activity. The helpers build on one another: choose picks a spinner item, type
 * fills the four fields, and mach types, clicks and parses the started intent's extra.
 */
package com.student.srinathl;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstDisplayTest {

    /**
     * Driver and driven spinners alternate for gas, pressure and temperature; the launch test's
     * arrays and defaults follow this same order index by index.
     */
    private static final int[] SPINNERS = {R.id.spinner_driver_gas, R.id.spinner_driven_gas,
            R.id.spinner_driver_pressure, R.id.spinner_driven_pressure,
            R.id.spinner_driver_temperature, R.id.spinner_driven_temperature};

    /**
     * setup() runs the activity through create, start and resume, so its views and spinner
     * adapters exist before any test touches them.
     */
    private final First_display activity = Robolectric.buildActivity(First_display.class).setup().get();

    private void choose(int spinner, String item) {
        Spinner s = activity.findViewById(spinner);
        // Matches by the item's text; with no match the selection stays as it was, and with
        // duplicate texts the last match wins.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).equals(item)) s.setSelection(i);
        // Runs the callbacks that setSelection posts to the main looper, so the activity's
        // selection listener has fired before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String p4, String p1, String t4, String t1) {
        ((EditText) activity.findViewById(R.id.p4_input)).setText(p4);
        ((EditText) activity.findViewById(R.id.p1_input)).setText(p1);
        ((EditText) activity.findViewById(R.id.t4_input)).setText(t4);
        ((EditText) activity.findViewById(R.id.t1_input)).setText(t1);
    }

    private double mach(String p4, String p1, String t4, String t1) {
        type(p4, p1, t4, t1);
        activity.findViewById(R.id.button).performClick();
        // Reading the next started intent removes it from the queue; if the click started nothing,
        // getStringExtra is called on null and the test fails with NullPointerException.
        return Double.parseDouble(shadowOf(activity).getNextStartedActivity().getStringExtra("Mach_number1"));
    }

    @Test
    public void launchFillsSpinnersWithTheArraysAndDefaults() {
        int[] arrays = {R.array.gas, R.array.gas, R.array.pressure, R.array.pressure,
                R.array.temperature, R.array.temperature};
        String[] defaults = {"He", "Air", "bar", "Torr", "Kelvin", "Kelvin"};
        for (int k = 0; k < SPINNERS.length; k++) {
            Spinner s = activity.findViewById(SPINNERS[k]);
            String[] items = new String[s.getCount()];
            for (int i = 0; i < items.length; i++) items[i] = (String) s.getItemAtPosition(i);
            assertArrayEquals(activity.getResources().getStringArray(arrays[k]), items);
            assertEquals(defaults[k], s.getSelectedItem());
        }
    }

    @Test
    public void choosingAGasShowsAToastAndChangesTheShock() {
        choose(R.id.spinner_driver_gas, "H2");
        assertEquals("0 selected", ShadowToast.getTextOfLatestToast());
        // The default He into Air gives 3.39 for the same inputs, so hydrogen as the driver must
        // give a stronger shock.
        assertTrue(mach("10", "100", "300", "300") > 3.39);
        // argon's slow sound speed still drives a weak shock into hydrogen
        choose(R.id.spinner_driver_gas, "Ar");
        choose(R.id.spinner_driven_gas, "H2");
        // A tolerance of 1e-9 only passes if the extra parses to exactly 1.26, so the activity
        // must send the value already rounded to two decimals.
        assertEquals(1.26, mach("10", "100", "300", "300"), 1e-9);
    }

    @Test
    public void buttonStartsSecondDisplayWithTheShockMachNumber() {
        type("10", "100", "300", "300");
        activity.findViewById(R.id.button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Second_display.class.getName(), started.getComponent().getClassName());
        assertEquals("3.39", started.getStringExtra("Mach_number1"));
    }

    @Test
    public void otherUnitsForTheSameStateGiveTheSameMachNumber() {
        // 10 bar, 100 Torr and 300 K in each of the other units
        String[][] cases = {
                {"Pa", "1000000", "Pa", "13332.2", "Celsius", "26.85", "Fahrenheit", "80.33"},
                {"atm", "9.86923", "atm", "0.131579", "Fahrenheit", "80.33", "Celsius", "26.85"},
                {"mmHg", "7500.62", "mmHg", "100", "Kelvin", "300", "Kelvin", "300"},
                {"Torr", "7500.62", "bar", "0.133322", "Kelvin", "300", "Kelvin", "300"},
                {"psi", "145.038", "psi", "1.93368", "Kelvin", "300", "Kelvin", "300"}};
        for (String[] c : cases) {
            choose(R.id.spinner_driver_pressure, c[0]);
            choose(R.id.spinner_driven_pressure, c[2]);
            choose(R.id.spinner_driver_temperature, c[4]);
            choose(R.id.spinner_driven_temperature, c[6]);
            // Every row is 10 bar over 100 Torr at 300 K, for example 13332.2 Pa for 100 Torr and
            // 80.33 °F for 26.85 °C. Their rounding is absorbed by the two-decimal result. Choices
            // carry over between rows on the same activity, so each row sets all four spinners.
            // The message names the pressure pair that failed.
            assertEquals(c[0] + "/" + c[2], 3.39, mach(c[1], c[3], c[5], c[7]), 1e-9);
        }
    }

    @Test
    public void inputWithNoShockShowsAToastAndStartsNothing() {
        // 0.01 bar is below 100 Torr, which is about 0.133 bar, so p4 is less than p1 and there is
        // no shock.
        String[][] cases = {{"", "Enter a number in each field"}, {"0.01", "p4 must be above p1"}};
        for (String[] c : cases) {
            type(c[0], "100", "300", "300");
            activity.findViewById(R.id.button).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void clickFromAnotherViewStartsNothing() {
        type("10", "100", "300", "300");
        // A click reported from a view other than the button must be ignored by the handler.
        activity.onButtonClick(activity.findViewById(R.id.p4_input));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
