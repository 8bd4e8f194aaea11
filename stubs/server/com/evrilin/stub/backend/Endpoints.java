/* Stand-in backend (a server that commands charging piles is not rebuilt here): one part's endpoints. */
package com.evrilin.stub.backend;

public interface Endpoints {
    void register(Backend b);
}
