"""Stand-in for the update server: answers the update check from the release it is started with, and
serves that release's file. Usage: python3 update_server.py VERSION_NAME VERSION_CODE FORCE LOG FILE"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

name, code, force, log, apk = sys.argv[1:6]


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        version = parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())['version'][0]
        data = {'update': [int(n) for n in version.split('.')] < [int(n) for n in name.split('.')]}
        if data['update']:
            data.update(downloadUrl='http://%s/download' % self.headers['Host'], versionCode=int(code), newVersion=name,
                        updateLog=log, size=os.path.getsize(apk) if os.path.isfile(apk) else 0, force=force == 'true')
        self.answer(json.dumps({'success': True, 'data': data}).encode())

    def do_GET(self):
        if os.path.isfile(apk):
            self.answer(open(apk, 'rb').read())
        else:
            self.send_error(404)

    def answer(self, body):
        self.send_response(200)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = HTTPServer(('127.0.0.1', 8006), Handler)
print('update server on port 8006 offers', name, flush=True)
server.serve_forever()
