package com.velberio.minishop.phone.commons.components;

import static org.junit.Assert.assertEquals;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumPadViewTest {
    @Test
    public void anAmountKeepsAtMostTwoDecimalsAndIsConfirmed() {
        NumPadView pad = new NumPadView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        String[] shown = {"0"};
        pad.setDisplayNumberView(new NumPadView.NumberDisplay() {
            @Override public String getText() {
                return shown[0];
            }
            @Override public void setText(String text) {
                shown[0] = text;
            }
        });
        List<Object> confirmed = new ArrayList<>();
        pad.setListener((value, text) -> { confirmed.add(value); confirmed.add(text); });

        for (int id : new int[]{R.id.btnNumberOne, R.id.btnNumberTwo, R.id.btnDecimalSeparator,
                R.id.btnNumberThree, R.id.btnNumberFour, R.id.btnNumberFive, R.id.btnOk}) {
            pad.findViewById(id).performClick();
        }

        assertEquals(List.of(12.34, "12.34"), confirmed);
    }
}
