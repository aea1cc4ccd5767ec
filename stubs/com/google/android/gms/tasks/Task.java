package com.google.android.gms.tasks;

/** Stand-in for Google Play services: a finished task; a null result means it failed. */
public class Task<TResult> {
	private final TResult result;

	public Task(TResult result) {
		this.result = result;
	}

	public boolean isSuccessful() {
		return result != null;
	}

	public TResult getResult() {
		return result;
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		if (result != null) {
			listener.onSuccess(result);
		}
		return this;
	}
}
