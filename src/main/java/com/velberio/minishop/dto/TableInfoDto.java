package com.velberio.minishop.dto;

/**
 * One table of the store's database as the web service describes it: its name and how many rows
 * it holds.
 */
public class TableInfoDto {
    private String name;
    private long count;

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }
}
