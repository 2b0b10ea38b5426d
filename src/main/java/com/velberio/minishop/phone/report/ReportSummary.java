/*
 * Holds report rows and their total. Rows start as null and the total starts at zero.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;

import java.util.ArrayList;

public class ReportSummary {
    ArrayList<General2TxtFieldObject> rows = null;
    double total = 0.0d;
}
