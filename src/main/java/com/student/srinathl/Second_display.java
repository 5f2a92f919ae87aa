/*
 * Shows the shock tube results computed by First_display. It reads string extras under the keys
 * First_display writes and places thirteen of them in text views of activity_second_display.
 * Values arrive already rounded and formatted, so nothing is computed here, and a key renamed on
 * either side must be renamed on both.
 */
package com.student.srinathl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Second_display extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_display);

        // getStringExtra returns null for a key that was not put into the Intent.
        String p5_output = getIntent().getStringExtra("pressure_5");
        getIntent().getStringExtra("pressure_4");
        String p3_output = getIntent().getStringExtra("pressure_3");
        String p2_output = getIntent().getStringExtra("pressure_2");
        getIntent().getStringExtra("pressure_1");
        String t5_output = getIntent().getStringExtra("temperature_5");
        getIntent().getStringExtra("temperature_4");
        String t3_output = getIntent().getStringExtra("temperature_3");
        String t2_output = getIntent().getStringExtra("temperature_2");
        getIntent().getStringExtra("temperature_1");
        getIntent().getStringExtra("a4");
        getIntent().getStringExtra("a1");
        String Mi_output = getIntent().getStringExtra("Mach_number1");
        String ws_output = getIntent().getStringExtra("speed1");
        String Mr_output = getIntent().getStringExtra("Mach_number2");
        String wr_output = getIntent().getStringExtra("speed2");
        String Veh_output = getIntent().getStringExtra("expansion_head");
        String Vet_output = getIntent().getStringExtra("expansion_tail");
        String Vc_output = getIntent().getStringExtra("contact_speed");
        // Looked up after setContentView, since findViewById searches the layout set on this
        // activity.
        final TextView tv_p5 = findViewById(R.id.p5_output);
        final TextView tv_p3 = findViewById(R.id.p3_output);
        final TextView tv_p2 = findViewById(R.id.p2_output);
        final TextView tv_t5 = findViewById(R.id.t5_output);
        final TextView tv_t3 = findViewById(R.id.t3_output);
        final TextView tv_t2 = findViewById(R.id.t2_output);
        final TextView tv_Mi = findViewById(R.id.Mi_output);
        final TextView tv_ws = findViewById(R.id.ws_output);
        final TextView tv_Mr = findViewById(R.id.Mr_output);
        final TextView tv_wr = findViewById(R.id.wr_output);
        final TextView tv_Veh = findViewById(R.id.Veh_output);
        final TextView tv_Vet = findViewById(R.id.Vet_output);
        final TextView tv_Vc = findViewById(R.id.Vc_output);


        // Each view gets its extra exactly as received, so the number of decimals shown is the
        // number First_display kept.
        tv_p5.setText(p5_output);
        tv_p3.setText(p3_output);
        tv_p2.setText(p2_output);
        tv_t5.setText(t5_output);
        tv_t3.setText(t3_output);
        tv_t2.setText(t2_output);
        tv_Mi.setText(Mi_output);
        tv_ws.setText(ws_output);
        tv_Mr.setText(Mr_output);
        tv_wr.setText(wr_output);
        tv_Veh.setText(Veh_output);
        tv_Vet.setText(Vet_output);
        tv_Vc.setText(Vc_output);
    }
}
