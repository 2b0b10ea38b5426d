/*
 * Carries either a non-null value or an error with an optional message; present is true only when
 * the value constructor receives non-null.
 */
package app.result;

public class Result2<T> {
    protected T value;
    private boolean present;
    protected Throwable error;
    protected String errorMessage;
    public Result2(T value)
    {
        // A null value leaves present false and error null, so isPresent alone cannot tell it
        // apart from a failure.
        if (value != null) {
            this.value = value;
            present = true;
        }else{
            present = false;
        }
    }

    public T getValue() { return value; }
    public String getErrorMessage() { return errorMessage; }
    public Throwable getError() { return error; }
    public boolean isPresent(){ return  present; }

    public Result2(Throwable t){
        error = t;
        present = false;
    }

    public Result2(Throwable t, String msg){
        error = t;
        errorMessage = msg;
        present = false;
    }
}
