package com.velberio.minishop.dto;

/**
 * The backend's answer to a submitted sale.
 */
public class SubmitPOResultDto {
}
