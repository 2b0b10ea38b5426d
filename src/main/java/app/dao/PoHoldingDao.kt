package app.dao

/**
 * The purchase orders put on hold, as Koin hands them out (PoHoldingDaoFactory). Nothing in the
 * first commit implements it or calls a member on it, so no member is declared here.
 */
interface PoHoldingDao
