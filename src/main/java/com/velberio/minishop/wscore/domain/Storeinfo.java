package com.velberio.minishop.wscore.domain;

import java.io.Serializable;

/**
 * A store a device belongs to.
 */
public class Storeinfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
