package app.placeholder;

/**
 * Package-private and memberless, so only app.placeholder code can reference it.
 */
class EmptyStub {

}
