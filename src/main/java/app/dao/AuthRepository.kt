package app.dao

/**
 * The app's sign-in and store registration service, as Koin hands it out. Its implementor
 * (com.velberio.minishop.sync.service.AuthService) overrides nothing, so no member is declared.
 */
interface AuthRepository
