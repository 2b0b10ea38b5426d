package com.velberio.minishop.dto;

/**
 * One table of the store's database as the web service describes it.
 */
public class TableInfoDto {
}
