// Local stand-in for the FirebaseUI class, not the real FirebaseUI library.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

/** Query and model class for a FirebaseRecyclerAdapter. */
public class FirebaseRecyclerOptions<T> {
    final Query query;
    final Class<T> modelClass;

    private FirebaseRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public static class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        public Builder() {
        }

        /** Each child of {@code query} becomes one item, mapped onto {@code modelClass}. */
        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            if (query == null) throw new IllegalStateException("Call setQuery before build");
            return new FirebaseRecyclerOptions<>(query, modelClass);
        }
    }
}
