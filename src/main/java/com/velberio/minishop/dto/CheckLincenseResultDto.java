package com.velberio.minishop.dto;

/**
 * The backend's answer to a licence check.
 */
public class CheckLincenseResultDto {
}
