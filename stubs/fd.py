#!/usr/bin/python3
"""FusionDirectory JSON-RPC API stand-in: fd.py FILE PORT"""
import json, sys
from jsonrpclib.SimpleJSONRPCServer import SimpleJSONRPCServer

objects = json.load(open(sys.argv[1]))


def ls(sid, type, attribute, ou, filter):
    key, value = filter[1:-1].split('=', 1)
    return {dn: o.get(attribute) for dn, o in objects.items() if o['type'] == type and o.get(key) == value}


def login(ldap, user, pwd):
    passwords = ls(None, 'user', 'userPassword', None, '(uid=%s)' % user)
    return [dn for dn in passwords if passwords[dn] == pwd][0]


def addvalues(sid, type, dn, values):
    for tab in values.values():
        for attribute, added in tab.items():
            objects[dn].setdefault(attribute, []).extend(added)
    return dn


def logout(sid):
    return True


server = SimpleJSONRPCServer(('localhost', int(sys.argv[2])))
for function in (login, logout, ls, addvalues):
    server.register_function(function)
server.serve_forever()
