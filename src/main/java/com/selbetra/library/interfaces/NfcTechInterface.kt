/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.selbetra.library.interfaces

interface NfcTechInterface
