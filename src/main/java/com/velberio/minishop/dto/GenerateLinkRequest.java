package com.velberio.minishop.dto;

/**
 * The body of a request for a link token (auth/generateLinkToken); its callers send it empty.
 */
public class GenerateLinkRequest {
}
