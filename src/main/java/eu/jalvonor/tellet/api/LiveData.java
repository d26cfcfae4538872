package eu.jalvonor.tellet.api;

/**
 * Implementers get the raw response text, or null on failure, plus the ApiCall that started the
 * request.
 */
public interface LiveData {
    // this interface will be owned by the Objects using the API.
    // they will update their UIs and perform other tasks based on the result set 
    public void updateUi(String result, ApiCall apicall);
}
