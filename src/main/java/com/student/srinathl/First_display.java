/*
 * Takes driver and driven gas, pressure and temperature for a shock tube from six spinners and
 * four text fields, and computes the incident shock, reflected shock, expansion wave and contact
 * surface. The listeners set in onCreate store each chosen spinner position in an int field.
 * onButtonClick reads those fields together with the typed values, converts units and finds the
 * incident shock Mach number by bisection. It then derives the other states in closed form and
 * hands them to Second_display as string extras.
 */
package com.student.srinathl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import static java.lang.Math.abs;
import static java.lang.Math.pow;

public class First_display extends AppCompatActivity {

    /**
     * Paired spinners: driver gas, pressure unit and temperature unit, then the same three for the
     * driven section.
     */
    Spinner s_driver_gas;
    Spinner s_driven_gas;
    Spinner s_driver_p;
    Spinner s_driven_p;
    Spinner s_driver_t;
    Spinner s_driven_t;

    /**
     * One adapter per spinner, even where two spinners show the same resource array, so each pair
     * lists its items in the same order and position i means the same item in both.
     */
    ArrayAdapter adapter_driver_gas;
    ArrayAdapter adapter_driven_gas;
    ArrayAdapter adapter_driver_p;
    ArrayAdapter adapter_driven_p;
    ArrayAdapter adapter_driver_t;
    ArrayAdapter adapter_driven_t;

    /**
     * Positions chosen in the spinners, written only by the listeners in onCreate and read in
     * onButtonClick: sg picks the gas properties, sp the pressure unit, st the temperature unit.
     * They stay 0 until a listener runs.
     */
    int sg1;
    int sg2;
    int sp1;
    int sp2;
    int st1;
    int st2;

    /**
     * Wires each spinner to its adapter, default position and listener; no calculation happens
     * until the button handler runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_display);

        s_driver_gas = findViewById(R.id.spinner_driver_gas);
        s_driven_gas = findViewById(R.id.spinner_driven_gas);
        s_driver_p = findViewById(R.id.spinner_driver_pressure);
        s_driven_p = findViewById(R.id.spinner_driven_pressure);
        s_driver_t = findViewById(R.id.spinner_driver_temperature);
        s_driven_t = findViewById(R.id.spinner_driven_temperature);

        adapter_driver_gas = ArrayAdapter.createFromResource(this, R.array.gas, android.R.layout.simple_spinner_item);
        adapter_driven_gas = ArrayAdapter.createFromResource(this, R.array.gas,android.R.layout.simple_spinner_item);
        adapter_driver_p = ArrayAdapter.createFromResource(this, R.array.pressure, android.R.layout.simple_spinner_item);
        adapter_driven_p = ArrayAdapter.createFromResource(this, R.array.pressure, android.R.layout.simple_spinner_item);
        adapter_driver_t = ArrayAdapter.createFromResource(this, R.array.temperature, android.R.layout.simple_spinner_item);
        adapter_driven_t = ArrayAdapter.createFromResource(this, R.array.temperature, android.R.layout.simple_spinner_item);

        adapter_driver_gas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_driven_gas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_driver_p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_driven_p.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_driver_t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_driven_t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        s_driver_gas.setAdapter(adapter_driver_gas);
        s_driven_gas.setAdapter(adapter_driven_gas);
        s_driver_p.setAdapter(adapter_driver_p);
        s_driven_p.setAdapter(adapter_driven_p);
        s_driver_t.setAdapter(adapter_driver_t);
        s_driven_t.setAdapter(adapter_driven_t);

        // Default positions; a Spinner reports its selection to its listener after layout, so the
        // int fields take these values without user input.
        s_driver_gas.setSelection(1);
        s_driven_gas.setSelection(3);
        s_driver_p.setSelection(1);
        s_driven_p.setSelection(5);
        s_driver_t.setSelection(2);
        s_driven_t.setSelection(2);

        s_driver_gas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemIdAtPosition returns the adapter's item id, which an ArrayAdapter reports
                // as the position itself, so the toast reads for example "3 selected".
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                // The index is mapped to gas properties by the if-chain in onButtonClick, so the
                // order of R.array.gas and that chain must agree.
                sg1 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        s_driven_gas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                // Same mapping as the driver gas, into y1 and R1.
                sg2 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        s_driver_p.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                // Selects the factor that brings the driver pressure to bar.
                sp1 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        s_driven_p.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                // Selects the factor that brings the driven pressure to mmHg, a different unit
                // from the driver side.
                sp2 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        s_driver_t.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                // Positions 0 and 1 are converted to kelvin; every other position is used as
                // typed.
                st1 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        s_driven_t.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getBaseContext(), adapterView.getItemIdAtPosition(i)+" selected", Toast.LENGTH_LONG).show();
                st2 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Acts only for the view with id button. Each press recomputes everything from the current
     * fields and spinner positions, and nothing is kept between presses.
     */
    public void onButtonClick(View v)
    {
        if (v.getId() == R.id.button)
        {
            double p5;
            double p3;
            double p2;
            double T5;
            double T2;
            double ws;
            double wr;

            double T3;

            double y1;
            double y4;
            double R1;
            double R4;
            double a1;
            double a4;
            double a2;
            double a3;

            double Veh;
            double Vet;
            double Vc;

            double Mi;
            double Mr;

            EditText ET_p4 = findViewById(R.id.p4_input);
            EditText ET_p1 = findViewById(R.id.p1_input);
            EditText ET_t4 = findViewById(R.id.t4_input);
            EditText ET_t1 = findViewById(R.id.t1_input);

            // These raw strings, with the user's own units, are sent unchanged as the pressure_4,
            // pressure_1, temperature_4 and temperature_1 extras.
            final String str_p4 = ET_p4.getText().toString();
            final String str_p1 = ET_p1.getText().toString();
            final String str_t4 = ET_t4.getText().toString();
            final String str_t1 = ET_t1.getText().toString();

            double P4;
            double P1;
            double T4;
            double T1;

            // Float.valueOf throws NumberFormatException on an empty or non-numeric field; then a
            // toast asks for the numbers and nothing is calculated. Values are parsed as float,
            // then widened.
            try
            {
                P4 = Float.valueOf(ET_p4.getText().toString());  // pressure in the driver
                P1 = Float.valueOf(ET_p1.getText().toString());  // pressure in the driven section
                T4 = Float.valueOf(ET_t4.getText().toString());  // temperature in the driver
                T1 = Float.valueOf(ET_t1.getText().toString());  // temperature in the driven section
            }
            catch (NumberFormatException e)
            {
                Toast.makeText(getBaseContext(), "Enter a number in each field", Toast.LENGTH_LONG).show();
                return;
            }

            // y is the ratio of specific heats and R the specific gas constant, as used in
            // sqrt(y*R*T) below. Position 6 and any higher fall to the last branch.
            if(sg1 == 0) {y4 = 1.405; R4 = 4120.0;}
            else if(sg1 == 1) {y4 = 1.667; R4 = 2080.0;}
            else if(sg1 == 2) {y4 = 1.400; R4 = 297.0;}
            else if(sg1 == 3) {y4 = 1.400; R4 = 287.0;}
            else if(sg1 == 4) {y4 = 1.395; R4 = 260.0;}
            else if(sg1 == 5) {y4 = 1.667; R4 = 208.0;}
            else {y4 = 1.289; R4 = 189.0;}

            if(sg2 == 0) {y1 = 1.405; R1 = 4120.0;}
            else if(sg2 == 1) {y1 = 1.667; R1 = 2080.0;}
            else if(sg2 == 2) {y1 = 1.400; R1 = 297.0;}
            else if(sg2 == 3) {y1 = 1.400; R1 = 287.0;}
            else if(sg2 == 4) {y1 = 1.395; R1 = 260.0;}
            else if(sg2 == 5) {y1 = 1.667; R1 = 208.0;}
            else {y1 = 1.289; R1 = 189.0;}

            // driver pressure is converted to bar
            if(sp1 == 0) {P4 = P4 * 1e-05;} //Pascal
            else if(sp1 == 1) {P4 = P4;}  //bar
            else if(sp1 == 2) {P4 = P4 * 1.01325;} //atm
            else if(sp1 == 3){P4 = P4 * 0.00133322;} //mmHg
            else if(sp1 == 4){P4 = P4 * 0.0689476;} //psi
            else P4 = P4 * 0.00133322; //Torr

            // driven pressure is converted to mmHg
            if(sp2 == 0){P1 = P1 * 0.00750062;} //Pascal
            else if(sp2 == 1) {P1 = P1 * 750.062;} //bar
            else if(sp2 == 2) { P1 = P1 * 760;} //atm
            else if(sp2 == 3) { P1 = P1 * 1.0; } //mmHg
            else if(sp2 == 4) {P1 = P1 * 51.7149;} //psi
            else {P1 = P1 * 1.000000;} //Torr

            // any other unit is already kelvin
            if(st1 == 0) {T4 = T4 + 273.15;} //Celsius
            else if(st1 == 1)
            {
            	// 5.0 keeps the division in double; integer 5/9 would be 0. Example: 212 gives
            	// 5/9*180 + 273.15 = 373.15 K.
            	T4 = 5.0/9*(T4-32)+273.15; //fahrenheit
            }

            if(st2 == 0){T1 = T1 + 273.15;} //Celsius
            else if(st2 == 1)
            {
            	T1 = 5.0/9*(T1-32)+273.15; //fahrenheit
            }

            // Example: y = 1.4, R = 287, T = 300 K gives sqrt(120540), about 347.2.
            a4 = pow(y4*R4*T4, 0.5); // speed of sound in the driver section
            a1 = pow(y1*R1*T1, 0.5); // speed of sound in the driven section

            // Calculation of normal shock speed
            double M_start = 1.00;
            // Upper bracket for the bisection: the Mach number M with
            // M - 1/M = ((1+y1)/(y4-1))*(a4/a1), where the pressure ratio grows without bound. The
            // lower bracket is Mach 1, a shock of zero strength.
            double M_end = ((1+y1)/(y4-1))*(a4/a1);
            // Positive root of M*M - K*M - 1 = 0. Example: K = 2 gives (2 + sqrt(8))/2, about
            // 2.414.
            M_end = (M_end + pow(M_end*M_end + 4, 0.5))/2;

            // ex1 holds p2/p1 for the last midpoint and is reused after the loop. err starts above
            // the tolerance so the loop body runs at least once.
            double ex1 = 1.0;
            double Mi1 = 0;
            double err = 1.0;

            // No Mach number gives a pressure ratio below 1, and the loop below stops only within
            // 0.001 of the target, so a driver pressure below the driven one is refused.
            if((P4/P1)*750 <= 1 - 0.001)
            {
                Toast.makeText(getBaseContext(), "p4 must be above p1", Toast.LENGTH_LONG).show();
                return;
            }

            // bisection on the incident shock Mach number until the pressure ratio matches
            while(err > 0.001)
            {
                // Midpoint of the current bracket.
                Mi1 = (M_start+M_end)/2.0;
                // Normal-shock pressure ratio p2/p1. Example: y1 = 1.4, Mi1 = 2 gives 1 +
                // 2.8/2.4*3 = 4.5.
                ex1 = 1 + 2*y1/(1+y1)*(Mi1*Mi1-1);
                // Distance between the predicted p4/p1 and the target. P4 is in bar and P1 in
                // mmHg, and 1 bar is about 750 mmHg, so (P4/P1)*750 is dimensionless. Example: 10
                // bar over 760 mmHg gives about 9.87. The tolerance is absolute on the pressure
                // ratio, not on the Mach number.
                err = abs((ex1*pow((1-(((y4-1)*(a1/a4)*(ex1-1))/(pow((2*y1)*(2*y1+(1+y1)*(ex1-1)), 0.5)))), (-2*y4)/(y4-1)))-(P4/P1)*750);

                // ex2 to ex4 split the expression inside abs above, so PR equals the predicted
                // ratio used for err.
                double ex2 =((y4-1)*(a1/a4)*(ex1-1));
                double ex3 = pow((2*y1)*(2*y1+(1+y1)*(ex1-1)), 0.5);
                double ex4 = (-2*y4)/(y4-1);
                double PR = ex1*pow((1-(ex2/ex3)), ex4);

                // The predicted ratio grows with Mach number, so an overshoot lowers the upper
                // bracket and an undershoot raises the lower one.
                if(PR>(P4/P1)*750) {M_end = Mi1;}
                else {M_start = Mi1;}
            }

            // The last midpoint, whose pressure ratio is within 0.001 of the target.
            Mi = Mi1;
            ws = Mi*a1;

            // Dividing by 750 turns mmHg into bar. Example: 760 mmHg and ex1 = 4.5 give about 4.56
            // bar.
            p2 = (P1/750)*ex1; //pressure after incident shock
            p3 = p2; //equal to p2 across the contact surface
            // With α = (1+y1)/(y1-1), p5/p2 = ((α+2)*ex1 - 1)/(α + ex1). Example: y1 = 1.4 gives α
            // = 6, and ex1 = 4.5 gives 35/10.5, about 3.33.
            p5 = (((2+(1+y1)/(y1-1))*ex1-1))/((1+y1)/(y1-1)+ex1)*p2; //reflected shock pressure

            // Example: a1 = 347, y1 = 1.4, Mi = 2 gives 2*347/2.4*1.5, about 434.
            Vc = (2*a1/(1+y1))*(Mi-1/Mi); // contact surface velocity
            // The expanded driver gas moves at the contact surface velocity Vc, which lowers its
            // sound speed from a4 by (y4-1)/2*Vc.
            a3 = a4-((y4-1)/2)*Vc; // speed of sound in the expanded driver gas
            // Equals ex1*(α + ex1)/(1 + α*ex1). Example: α = 6, ex1 = 4.5 gives 1.75/1.037, about
            // 1.69, so T1 = 300 K becomes about 506 K.
            T2 = (1+((y1-1)/(1+y1))*ex1)/(1+((1/ex1)*((y1-1)/(1+y1))))*T1; //temperature after incident shock
            // Inverts a3 = sqrt(y4*R4*T3).
            T3 = (a3*a3)/(y4*R4); //temperature of driver gas

            a2 = pow(y1*R1*T2, 0.5); // speed of sound behind the incident shock
            // Mach number of the reflected shock relative to the gas it enters, from p5/p2, using
            // the driven gas's y1.
            Mr = pow(1+(((p5/p2)-1))*((1+y1)/(2*y1)), 0.5);
            wr = Mr*a2 - Vc; // reflected shock speed in the laboratory frame
            // Same form as the T2 relation, applied to p5/p2.
            T5 = (p5/p2)*(((1+y1)/(y1-1)+p5/p2)/(1+(1+y1)/(y1-1)*(p5/p2)))*T2; //temperature behind the reflected shock
            Veh = a4; // expansion head velocity, reported with a negative sign
            // Can come out with either sign and is passed on with its sign.
            Vet = Vc-a3; // expansion tail velocity

            // the a4 and a1 extras carry the absolute temperatures
            a4 = T4;
            // These reassignments must stay after every use of the sound speeds, at a3 and Veh
            // above, or those results would be computed from temperatures.
            a1 = T1;

            // Every extra is a String except sample1 and sample2, which are ints.
            Intent i = new Intent(this, Second_display.class);

            // the neutral parameters
            String str_p5 = String.valueOf((Math.round((p5*10))/10.00));
            // Math.round returns a long, and dividing by a double restores the decimals: 3.3333
            // gives 33, then 3.3. p5 keeps one decimal, p3 and p2 keep two.
            String str_p3 = String.valueOf((Math.round((p3*100))/100.00));
            String str_p2 = String.valueOf((Math.round((p2*100))/100.00));

            // Whole kelvin, printed without a decimal point because the result is a long.
            String str_t5 = String.valueOf(Math.round(T5));
            String str_t3 = String.valueOf(Math.round(T3));
            String str_t2 = String.valueOf(Math.round(T2));

            // The float cast shortens the printed digits.
            String str_a4 = String.valueOf((float)a4);
            String str_a1 = String.valueOf((float)a1);

            // separate results
            String str_Mi = String.valueOf(Math.round(Mi*100)/100.00); // incident wave
            String str_ws = String.valueOf(Math.round(ws));

            // The reflected-wave values are negated before rounding, so they appear with the
            // opposite sign.
            String str_Mr = String.valueOf(Math.round((-Mr*100))/100.00); // reflect wave
            String str_wr = String.valueOf(Math.round(-wr));

            // The expansion head speed is shown as -a4, rounded to a whole number.
            String str_Veh = String.valueOf(Math.round(-Veh)); // expansion wave
            String str_Vet = String.valueOf((Math.round(Vet*10))/10.00);

            String str_Vc = String.valueOf(Math.round(Vc)); // contact surface

            // These keys must match the ones Second_display reads.
            i.putExtra("pressure_5", str_p5);
            i.putExtra("pressure_4", str_p4);
            i.putExtra("pressure_3", str_p3);
            i.putExtra("pressure_2", str_p2);
            i.putExtra("pressure_1", str_p1);
            i.putExtra("temperature_5", str_t5);
            i.putExtra("temperature_4", str_t4);
            i.putExtra("temperature_3", str_t3);
            i.putExtra("temperature_2", str_t2);
            i.putExtra("temperature_1", str_t1);
            i.putExtra("a4", str_a4);
            i.putExtra("a1", str_a1);
            i.putExtra("Mach_number1", str_Mi);
            i.putExtra("speed1", str_ws);
            i.putExtra("Mach_number2", str_Mr);
            i.putExtra("speed2", str_wr);
            i.putExtra("expansion_head", str_Veh);
            i.putExtra("expansion_tail", str_Vet);
            i.putExtra("contact_speed", str_Vc);
            // Raw gas positions, not the derived gas properties.
            i.putExtra("sample1", sg1);
            i.putExtra("sample2", sg2);

            startActivity(i);
        }
    }
}
