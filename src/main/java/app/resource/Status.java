/*
 * Three states, SUCCESS, ERROR and LOADING, with no data attached.
 */
package app.resource;

public enum Status {
  SUCCESS,
  ERROR,
  LOADING
}
