package com.facebook.react;

/**
 * Stand-in for React Native's native package interface; React Native's engine isn't here, so a
 * package has nothing to provide.
 */
public interface ReactPackage {
}
