/*
 * Empty class in package com; declares no fields or methods.
 */
package com;

public class jsondemo {

}
