package core

/**
 * The cookie reader that SessionInfo is given. SessionInfo reads nothing through it yet, so it
 * declares no members.
 */
interface LanguageViewModel
